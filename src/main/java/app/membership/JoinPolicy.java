/*
 * Four ways of joining: none, approval, code, or undefined.
 */
package app.membership;

public enum JoinPolicy{
    NONE,
    APPROVAL,
    CODE,
    UNDEFINED,

}
