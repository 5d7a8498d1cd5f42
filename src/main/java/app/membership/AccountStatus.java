/*
 * Three account states: alive, deleted and suspended.
 */
package app.membership;

public enum AccountStatus{
    ALIVE,
    DELETED,
    SUSPENDED,

}
