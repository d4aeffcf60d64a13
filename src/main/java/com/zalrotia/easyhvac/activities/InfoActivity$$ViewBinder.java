/*
 * Binds the three disclaimer views of an InfoActivity to its fields: bind looks up each required
 * view by id and casts it to the field's type, and unbind sets the same fields back to null.
 */
package com.zalrotia.easyhvac.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotia.easyhvac.R;

public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The description string names the field in the error ButterKnife reports when the id is
     * missing from the layout.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTermText, "field 'tvTermText'");
        target.tvTermText = finder.castView(view, R.id.tvTermText, "field 'tvTermText'");

        view = finder.findRequiredView(source, R.id.tvTextLicence, "field 'tvTextLicence'");
        target.tvTextLicence = finder.castView(view, R.id.tvTextLicence, "field 'tvTextLicence'");

        view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
        target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    }

    @Override public void unbind(T target) {
        target.tvTermText = null;
        target.tvTextLicence = null;
        target.btnOk = null;
    }
}
