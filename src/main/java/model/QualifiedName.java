/*
 * Immutable name made of a local name and an optional namespace, compared, hashed and printed from
 * both parts. A null local name becomes an empty string, and readResolve maps a deserialized
 * empty, namespace-free name back to the shared EMPTY instance.
 */
package model;

import java.io.Serializable;
import java.util.Iterator;

public final class QualifiedName implements Serializable
{
	private static final long serialVersionUID = 1;

	public static final QualifiedName EMPTY = new QualifiedName( "", null );

	static
	{
		new QualifiedName( new String(""), null );
	}

	public final String name;
	public final String namespace;

	public QualifiedName( String localName, String namespaceURI )
	{
		// read for its class-initialization side effect
		Iterator sharedIterator = m3.a_2.a;
		// Keeps name non-null for objects built here, so hashCode and toString can use it
		// directly.
		if( localName == null )
		{
			localName = "";
		}
		name = localName;
		namespace = namespaceURI;
	}

	@Override
	public final boolean equals( Object o )
	{
		if( o == this )
		{
			return true;
		}
		if( o == null )
		{
			return false;
		}
		// A subclass instance is never equal, even with the same fields.
		if( o.getClass() != QualifiedName.class )
		{ // not just instanceof, must be same class
			return false;
		}
		QualifiedName other = (QualifiedName)o;

		// First compare local names...
		String otherName = other.name;
		String thisName = this.name;
		if( thisName == null )
		{
			if( otherName != null )
			{
				return false;
			}
		}
		else if( !thisName.equals( otherName ) )
		{
			return false;
		}

		// ...then the namespaces
		String otherNs = other.namespace;
		// A null namespace matches only null; an empty-string namespace counts as different.
		if( namespace == null )
		{
			return otherNs == null;
		}
		return namespace.equals( otherNs );
	}

	@Override
	public final int hashCode()
	{
		if( namespace == null )
		{
			return name.hashCode();
		}
		// XOR of both hashes: name "a" with namespace "b" hashes the same as name "b" with
		// namespace "a".
		int hash = namespace.hashCode();
		hash ^= name.hashCode();

		return hash;
	}

	/**
	 * Implementation which handles resolution of singleton.
	 */
	public Object readResolve()
	{
		if( namespace == null )
		{ // may need to switch to singleton
			// Deserialization skips the constructor, so name can be null here.
			if( (name == null) || "".equals( name ) )
			{
				return EMPTY;
			}
		}
		return this;
	}

	@Override
	public final String toString()
	{
		if( namespace == null )
		{
			return name;
		}
		// Name "item" in namespace "urn:x" prints as {urn:x}item.
		return "{" + namespace + "}" + name;
	}
}
