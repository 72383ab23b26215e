package callbacks;

/** Receives the base URL that EndpointRouter.failover settled on (null when no route answers). */
public interface StringCallback extends g6.PortProbe<String, Object> {
}
