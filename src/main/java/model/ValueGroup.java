/*
 * Empty abstract base that only declares itself Iterable over raw elements.
 */
package model;

public abstract class ValueGroup implements Iterable
{
}
