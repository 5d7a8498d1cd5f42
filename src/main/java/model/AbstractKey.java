/*
 * Abstract serializable key base that adds only a fixed serialVersionUID to its parent.
 */
package model;

import java.io.Serializable;

public abstract class AbstractKey extends Y2.a_2 implements Serializable
{
	private static final long serialVersionUID = 1;
}
