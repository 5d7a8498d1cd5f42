/*
 * Holds one shared FlowDispatcher, created when this class initializes.
 */
package download;

public abstract class DispatcherHolder
{
	public static final FlowDispatcher DEFAULT = new FlowDispatcher();
}
