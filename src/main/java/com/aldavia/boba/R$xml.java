package com.aldavia.boba;

/**
 * Resource ids for files under the xml resource type.
 */
public final class R$xml {
    private R$xml() {}

    public static int activity_check_in_scene = 2132082688;
    public static int network_security_config = 2132082693;
}
