/*
 * Looks up the seven child views of one service row by id, once, when the holder is built. It
 * keeps them in public fields so callers can fill the row without searching the view tree again.
 */
package com.zenvenix.lmis.division;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvenix.lmis.R;

class ViewHolderService {
    public TextView name;
    public TextView address;
    public TextView workStartTime;
    public TextView workEndTime;
    public TextView phone;
    public TextView phone2;
    public ImageView logoService;

    /**
     * findViewById returns null for an id that is not in base's view tree.
     */
    public ViewHolderService(View base) {
        this.name = base.findViewById(R.id.name);
        this.address = base.findViewById(R.id.address);
        this.workStartTime = base.findViewById(R.id.workStartTime);
        this.workEndTime = base.findViewById(R.id.workEndTime);
        this.phone = base.findViewById(R.id.phone);
        this.phone2 = base.findViewById(R.id.phone2);
        this.logoService = base.findViewById(R.id.logoService);

    }
}
