package app.image.size;

import app.image.request.ResolveRequest;

public interface DimensionResolver {

    /**
     * Returns Object, so callers must check or cast the result type.
     */
    Object resolve(ResolveRequest request);

}
