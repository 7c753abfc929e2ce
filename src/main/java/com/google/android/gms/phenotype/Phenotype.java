/*
 * Builds the Phenotype content provider URI for a package; the static block creates the client key
 * and builder held in the public fields and passes both to a new Api named "Phenotype.API".
 */
package com.google.android.gms.phenotype;

import android.net.Uri;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;
import com.google.android.gms.internal.phenotype.zze;


@KeepForSdk
public final class Phenotype {
    public static final Api.AbstractClientBuilder<zze, Api.ApiOptions.NoOptions> b;
    public static final Api.ClientKey<zze> a;

    static {
        a = new Api.ClientKey<>();
        b = new PhenotypeClientBuilder();

        new Api<>("Phenotype.API", b, a);
        new zzd();
    }

    @KeepForSdk
    public static Uri getContentProviderUri(String packageName) {
        String str = "content://com.google.android.gms.phenotype/";
        String valueOf = String.valueOf(Uri.encode(packageName));
        // Uri.encode escapes reserved characters, so "a/b" becomes "a%2Fb" and stays one path
        // segment.
        return Uri.parse(valueOf.length() != 0 ? str.concat(valueOf) : new String(str));
    }
}
