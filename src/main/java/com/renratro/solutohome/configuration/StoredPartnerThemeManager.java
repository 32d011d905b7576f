/*
 * Keeps the partner brand id in a private SharedPreferences file and falls back to the
 * carrier_name string resource when no id has been stored.
 */
package com.renratro.solutohome.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.renratro.solutohome.R;

public class StoredPartnerThemeManager implements PartnerThemeManager {
    private final String PARTNER_BRAND_ID_STORAGE = "PartnerBrandIdStorage";
    private final String PARTNER_BRAND_ID_KEY = "PartnerBrandId";

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    public StoredPartnerThemeManager(Context context)
    {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(PARTNER_BRAND_ID_STORAGE, Context.MODE_PRIVATE);
    }

    @Override
    public String getPartnerBrandId() {
        // The resource string is looked up on every call, but it is returned only when the key is
        // absent from the preferences file.
        return mSharedPreferences.getString(PARTNER_BRAND_ID_KEY, mContext.getResources().getString(R.string.carrier_name));
    }

    @Override
    public void setPartnerBrandId(String brandId) {
        // commit writes synchronously, so the calling thread waits for the disk write; its boolean
        // result is discarded.
        mSharedPreferences.edit().putString(PARTNER_BRAND_ID_KEY, brandId).commit();
    }
}
