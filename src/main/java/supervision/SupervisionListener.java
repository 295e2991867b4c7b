package supervision;

/**
 * The client side of supervision. The implementing class is named in the manifest meta-data
 * com.ralvenex.myco.supervision.SUPERVISION_LISTENER and needs a public no-argument constructor;
 * SupervisionMonitorService makes one and hands it to its SupervisionMonitor.
 */
public interface SupervisionListener
{
}
