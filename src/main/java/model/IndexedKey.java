/*
 * Key subtype that also holds a strategy and a target; built fresh it takes classId and the shared
 * default strategy, and c(index) copies it with a new index while reusing its type id, strategy
 * and target.
 */
package model;

import e3.p_2;

public final class IndexedKey extends a3.j_2
{
	private static final long serialVersionUID = 2;

	public static final int classId = a3.i_2.a( Y2.d_2.class );

	public final h3.a_2 strategy;
	public final int typeId;

	public final a3.c_2 target;

	public IndexedKey( final a3.a_2 config, final g3.a_2 parent, final p_2 owner, final m3.c_2 propertyName, final a3.e_2 serializers, final a3.c_2 target )
	{
		super( config, parent, owner, propertyName, serializers );
		this.typeId = classId;
		this.strategy = h3.a_2.a;
		this.target = target;
	}

	public IndexedKey( final IndexedKey base, final int index, final int typeId )
	{
		super( base, index );
		this.typeId = typeId;
		this.strategy = base.strategy;
		this.target = base.target;
	}

	public final a3.j_2 c( final int index )
	{
		return new IndexedKey( this, index, typeId );
	}
}
