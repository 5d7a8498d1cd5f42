/*
 * Empty abstract subtype of Y2.h_2 that adds no members of its own.
 */
package model;

public abstract class ParamSet extends Y2.h_2
{
}
