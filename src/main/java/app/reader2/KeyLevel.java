/*
 * Declared NONE, HARMONY_COMPAT, HARDWARE_ATTESTED, giving ordinals 0, 1 and 2; reordering the
 * constants changes them.
 */
package app.reader2;

/**
 * How the device key is held, as DeviceKeyManager.getKeyLevel reports it: no key, a key that only
 * the compat (harmony) path vouches for, or a hardware-attested key.
 */
public enum KeyLevel {
    NONE,
    HARMONY_COMPAT,
    HARDWARE_ATTESTED
}
