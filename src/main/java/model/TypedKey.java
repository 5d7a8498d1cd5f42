/*
 * Abstract serializable key that is also a reflection Type, storing a raw class and two arguments;
 * subclasses must supply equals and appendSignature.
 */
package model;

import java.io.Serializable;
import java.lang.reflect.Type;

public abstract class TypedKey extends W2.a_2 implements Serializable, Type
{
	private static final long serialVersionUID = 1;

	public final Class rawClass;
	public final Object firstArg;
	public final Object secondArg;
	public final int hash;

	public TypedKey( final Class rawClass, final int hash, final Object firstArg, final Object secondArg, final boolean ignored )
	{
		this.rawClass = rawClass;
		// Computed once: the given hash plus the hash of the class name, with int overflow
		// wrapping; the boolean parameter has no effect.
		this.hash = hash + rawClass.getName().hashCode();
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	public abstract StringBuilder appendSignature( final StringBuilder sb );

	@Override
	public abstract boolean equals( final Object obj );

	@Override
	public final int hashCode()
	{
		return hash;
	}
}
