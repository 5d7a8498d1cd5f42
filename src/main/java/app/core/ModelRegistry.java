package app.core;

import java.util.HashMap;

public final class ModelRegistry
{
	public static final ModelRegistry INSTANCE;
	public HashMap primary;
	public L1.a_2 helper;
	public HashMap secondary;

	static
	{
		// All fields are set before INSTANCE is assigned, but secondary is still null while helper
		// is being constructed.
		ModelRegistry registry = new ModelRegistry();
		registry.primary = new HashMap();
		registry.helper = new L1.a_2( registry, 1 );
		registry.secondary = new HashMap();
		INSTANCE = registry;
	}
}
