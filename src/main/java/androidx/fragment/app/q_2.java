/*
 * Routes framework lifecycle callbacks to short hooks: y builds the view, J sets it up, F runs on
 * resume, A runs on view teardown and z on destroy. S is set before J and cleared after A, so it
 * is non-null from J until A returns. t is filled by R and re-read on every attach. The g, h, i, k
 * accessors wrap the framework getters, and M, N, O, l wrap the require variants.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Fragment whose lifecycle goes to the short-named methods its subclasses override (y creates the
 * view, J sets it up, F resumes, A destroys the view, z destroys), with the short-named accessors
 * and fields they use: t the arguments, S the view, b0 the lifecycle, Q set by each override.
 */
public class q_2 extends Fragment {
    public Bundle t;
    public View S;
    public boolean Q;
    public final Lifecycle b0 = getLifecycle();

    public View y(LayoutInflater inflater, ViewGroup container) {
        // Returns no view by default; with no view the framework skips onViewCreated, so J is
        // never called.
        return null;
    }

    public void J(View view) {
    }

    public void F() {
    }

    public void A() {
    }

    public void z() {
    }

    public final void R(Bundle args) {
        setArguments(args);
        // setArguments throws once the fragment is added and its state saved, so R belongs before
        // the fragment is committed; t mirrors the bundle for direct field reads.
        this.t = args;
    }

    public final FragmentActivity g() {
        return getActivity();
    }

    /**
     * h and k throw IllegalStateException when the fragment is not attached to a manager.
     */
    public final FragmentManager h() {
        return getChildFragmentManager();
    }

    /**
     * i and g return null when the fragment is detached; N and M return the same objects but throw
     * IllegalStateException instead.
     */
    public final Context i() {
        return getContext();
    }

    public final FragmentManager k() {
        return getParentFragmentManager();
    }

    public final Resources l() {
        return requireContext().getResources();
    }

    @SuppressWarnings("unchecked")
    public final <T extends FragmentActivity> T M() {
        // The cast is unchecked here, so a wrong T fails with ClassCastException only where the
        // caller uses the result.
        return (T) requireActivity();
    }

    public final Context N() {
        return requireContext();
    }

    public final View O() {
        // requireView throws whenever S would be null: before a view is created and after
        // onDestroyView.
        return requireView();
    }

    public final Q_2 o() {
        // getViewLifecycleOwner throws when there is no view, so o works only between view
        // creation and onDestroyView.
        return new Q_2(getViewLifecycleOwner());
    }

    public final boolean r() {
        return isAdded();
    }

    public final boolean s() {
        return isHidden();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Re-reading on attach sets t for a fragment restored by the framework, which never calls
        // R.
        this.t = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return y(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before J so the hook can use either its parameter or S.
        this.S = view;
        J(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        F();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A runs while S still holds the view, letting the hook release what it attached; S is
        // cleared afterwards so the dead view is not kept.
        A();
        this.S = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        z();
    }

    // startActivity under the short name the detail screen calls
    public final void S(android.content.Intent intent) {
        // startActivity throws when the fragment has no host.
        startActivity(intent);
    }
}
