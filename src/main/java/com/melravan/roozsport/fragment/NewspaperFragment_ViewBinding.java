/*
 * Connects a NewspaperFragment to its inflated layout. The constructor looks up nine views under
 * the given root and assigns them to the fragment's fields, then resolves two colors and an error
 * string from the same context. unbind later clears the view fields. Binding must happen on the UI
 * thread once the layout exists, and unbind may be called only once per binding object.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

import ir.mirrajabi.persiancalendar.PersianCalendarView;

public class NewspaperFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment; it is set to null on the first unbind, which is
     * how a second call is detected.
     */
    private NewspaperFragment target;

    @UiThread
    public NewspaperFragment_ViewBinding(NewspaperFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception if the id is not found under source or the found view is
        // not the requested class, and the quoted field name appears in that message, so removing
        // or retyping a view in the layout breaks binding at runtime rather than at compile time.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
        target.newsPaperRV = Utils.findRequiredViewAsType(source, R.id.news_paper_recycler_view, "field 'newsPaperRV'", RecyclerView.class);
        target.filterFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'filterFab'", FloatingActionButton.class);
        target.resetFab = Utils.findRequiredViewAsType(source, R.id.fab_reset, "field 'resetFab'", FloatingActionButton.class);
        target.filterVG = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterVG'", ViewGroup.class);
        target.publisherRV = Utils.findRequiredViewAsType(source, R.id.newspaper_publisher_recycler, "field 'publisherRV'", RecyclerView.class);
        target.categoryRV = Utils.findRequiredViewAsType(source, R.id.newspaper_category_recycler, "field 'categoryRV'", RecyclerView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", PersianCalendarView.class);
        target.yearMonthTV = Utils.findRequiredViewAsType(source, R.id.year_month_text_view, "field 'yearMonthTV'", TextView.class);

        // Colors and the string are resolved once, through the source view's context, so they
        // reflect that context's configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.whiteColor = ContextCompat.getColor(context, R.color.white);
        target.newsPaperNotAvailableError = res.getString(R.string.no_newspaper_available);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewspaperFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are reset here; primaryColor, whiteColor and the error string stay set
        // on the fragment after unbinding.
        target.rootView = null;
        target.newsPaperRV = null;
        target.filterFab = null;
        target.resetFab = null;
        target.filterVG = null;
        target.publisherRV = null;
        target.categoryRV = null;
        target.calendarView = null;
        target.yearMonthTV = null;
    }
}
