/*
 * Abstract serializable f_2 subclass whose static initializer constructs an l_2 from
 * "@JsonUnwrapped" and null.
 */
package app.serial;

import Y2.l_2;

import app.serial.f_2;

import java.io.Serializable;

public abstract class UnwrappedBase extends f_2 implements Serializable {
    static {
        new l_2("@JsonUnwrapped", null);
    }
}
