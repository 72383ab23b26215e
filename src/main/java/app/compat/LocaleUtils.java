/*
 * Builds locales from language tags and decides whether two locales should be treated as the same
 * language variant.
 */
package app.compat;

import java.util.Locale;

import icu.LocaleNormalizer;

public abstract class LocaleUtils {
    public static Locale locale(String lang) { return Locale.forLanguageTag(lang); }
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en","XA"), new Locale("ar","XB")};
    public static boolean isSameLocale(Locale l1, Locale l2) {
        if (l1.equals(l2)) return true;
        if (!l1.getLanguage().equals(l2.getLanguage())) return false;
        // A pseudo-locale matches only an identical locale, which the equals check above has
        // already caught.
        for (Locale pl : PSEUDO_LOCALES) if (pl.equals(l1)||pl.equals(l2)) return false;
        String s1 = LocaleNormalizer.canonicalScript(LocaleNormalizer.scriptOf(LocaleNormalizer.maximize(l1)));
        // When l1 has a maximized script, the scripts decide; otherwise an l1 with no country
        // matches any l2 country, and an l1 with a country needs l2's to be equal.
        if (!s1.isEmpty()) return s1.equals(LocaleNormalizer.canonicalScript(LocaleNormalizer.scriptOf(LocaleNormalizer.maximize(l2))));
        String r1 = l1.getCountry(); return r1.isEmpty() || r1.equals(l2.getCountry());
    }
}
