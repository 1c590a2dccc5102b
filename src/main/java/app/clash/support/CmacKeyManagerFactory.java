package app.clash.support;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;

public abstract class CmacKeyManagerFactory implements mac.MacPrimitive {
    /**
     * Always yields the software CMAC; when Conscrypt offers AESCMAC it is paired with a
     * provider-backed instance.
     */
    public static mac.MacPrimitive createCmac(mac.MacKey keyParams) {
		holder.ValueHolder cmacParams = keyParams.parameters;
        cmac.SoftwareCmac primary = new cmac.SoftwareCmac(((secrets.SecretBytes) cmacParams.value).toByteArray());

        try {
            // Reading the status initialises the provider-backed class
            status.AlgorithmStatus fallback = cmac.ProviderCmac.STATUS;
			Provider provider = conscrypt.ConscryptProviders.get();
            if (provider == null) {
                throw new GeneralSecurityException("Conscrypt not available");
            }
            // Probes algorithm support; any GeneralSecurityException falls back to the
            // software-only MAC.
            Mac.getInstance("AESCMAC", provider);
			cmac.ProviderCmac fallbackInstance = new cmac.ProviderCmac(((secrets.SecretBytes) cmacParams.value).toByteArray(), provider);
            return new composite.CompositeMac(primary, fallbackInstance);
        } catch (GeneralSecurityException ignored) {
            return primary;
        }

    }
}
