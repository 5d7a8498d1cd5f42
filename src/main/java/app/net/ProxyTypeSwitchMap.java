/*
 * Maps Proxy.Type ordinals to switch case numbers: DIRECT to 1 and HTTP to 2. Other types, such as
 * SOCKS, stay at 0.
 */
package app.net;

import java.net.Proxy;

public abstract class ProxyTypeSwitchMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] typeMap = new int[Proxy.Type.values().length];
        typeMap[Proxy.Type.DIRECT.ordinal()] = 1;
        typeMap[Proxy.Type.HTTP.ordinal()] = 2;
        $SwitchMap$java$net$Proxy$Type = typeMap;
    }
}
