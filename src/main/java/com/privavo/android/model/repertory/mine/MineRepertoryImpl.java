/*
 * Implements the empty mine contract and only keeps the API and preference sources given to its
 * constructor as private fields.
 */
package com.privavo.android.model.repertory.mine;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;

public class MineRepertoryImpl implements MineRepertory{

    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public MineRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

}
