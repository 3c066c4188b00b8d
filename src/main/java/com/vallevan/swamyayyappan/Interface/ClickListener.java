/*
 * Callbacks through which a touch helper reports a row tap or a long press.
 */
package com.vallevan.swamyayyappan.Interface;

import android.view.View;

public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
