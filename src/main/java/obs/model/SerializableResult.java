/*
 * A BaseResult made serializable, with a fixed serialVersionUID for stream compatibility.
 */
package obs.model;

import java.io.Serializable;

public final class SerializableResult extends obs.base.BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
