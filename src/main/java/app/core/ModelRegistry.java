/*
 * Process-wide singleton holding two empty hash maps and a download listener adapter; the static
 * block fills every field before publishing INSTANCE.
 */
package app.core;

import java.util.HashMap;

public final class ModelRegistry
{
	public static final ModelRegistry INSTANCE;
	public HashMap primary;
	public app.tracker.DownloadListenerAdapter helper;
	public HashMap secondary;

	static
	{
		ModelRegistry registry = new ModelRegistry();
		registry.primary = new HashMap();
		registry.helper = new app.tracker.DownloadListenerAdapter( registry, 1 );
		registry.secondary = new HashMap();
		INSTANCE = registry;
	}
}
