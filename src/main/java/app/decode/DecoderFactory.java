package app.decode;

import app.request.RequestContext;

/**
 * A factory that converts [data] into a [Decoder].
 */
public interface DecoderFactory {

    /**
     * Returns the decoder that will handle data for this request.
     */
    Decoder create(Object data, RequestContext requestContext);
}
