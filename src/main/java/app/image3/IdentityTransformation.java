/*
 * Implements m_2 as a no-op through the shared INSTANCE: resources come back as passed in, and
 * nothing is written into the digest.
 */
package app.image3;

import S1.m_2;

import V1.z_2;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements m_2 {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public void b(MessageDigest messageDigest) {
    }

    // Hands the resource back unchanged.
    @Override
    public z_2 a(Context context, z_2 resource, int width, int height) {
        return resource;
    }
}
