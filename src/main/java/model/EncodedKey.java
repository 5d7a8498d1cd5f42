/*
 * Key subtype carrying a type id and an encoder: the full constructor sets the class-wide classId
 * and the shared defaultEncoder, while c(index) copies the key through the copy constructor,
 * changing only the index and keeping the base's type id and encoder.
 */
package model;

import e3.p_2;

public final class EncodedKey extends a3.j_2
{
	private static final long serialVersionUID = 1;

	public static final X2.c_2 defaultEncoder = new X2.c_2();

	static
	{
		// read for its class-initialization side effect
		X2.a_2 defaultInstance = X2.a_2.b;
	}

	public static final int classId = a3.i_2.a( Y2.n_2.class );

	public final int typeId;
	public final X2.c_2 encoder;

	public EncodedKey( final a3.a_2 config, final g3.a_2 parent, final p_2 owner, final m3.c_2 propertyName, final a3.e_2 serializers )
	{
		super( config, parent, owner, propertyName, serializers );
		this.typeId = classId;
		this.encoder = defaultEncoder;
	}

	public EncodedKey( final EncodedKey base, final int index, final int typeId )
	{
		super( base, index );
		this.typeId = typeId;
		this.encoder = base.encoder;
	}

	public final a3.j_2 c( final int index )
	{
		return new EncodedKey( this, index, typeId );
	}
}
