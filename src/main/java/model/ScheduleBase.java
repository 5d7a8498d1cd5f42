package model;

public abstract class ScheduleBase extends Y2.a_2
{
	/**
	 * Shared priority constants built from 0 and 1.
	 */
	public static final j3.a_2 lowPriority = new j3.a_2( 0 );

	public static final j3.a_2 highPriority = new j3.a_2( 1 );

	public ScheduleBase()
	{
		// read for its class-initialization side effect
		k3.f_2 defaultInstance = k3.f_2.b;
		new X1.b_2();
	}
}
