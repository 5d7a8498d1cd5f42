/*
 * Wraps a Y2.k_2 through its parent; a() returns the parent's field d cast to that type.
 */
package model;

public final class KeyWrapper extends T2.c_2
{
	private static final long serialVersionUID = -1;

	public KeyWrapper( final Y2.k_2 inner )
	{
		super( inner );
	}

	@Override
	public final T2.f_2 a()
	{
		return (Y2.k_2)d;
	}
}
