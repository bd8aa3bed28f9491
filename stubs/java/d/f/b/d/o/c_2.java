package d.f.b.d.o;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.UUID;

/**
 * Stands in for com.google.android.material.bottomsheet.BottomSheetDialogFragment, with the
 * Fragment/DialogFragment members the app's subclass uses under their obfuscated names:
 * a(Bundle) = onCreate, a(LayoutInflater, ViewGroup, Bundle) = onCreateView, C() = onStart,
 * f() = getActivity(), m() = getLayoutInflater(), f(Bundle) = setArguments, fields w0 = mDialog
 * (getDialog(), read before onCreateView and onStart), V = mView (getView(), read before onStart),
 * u = mWho (a fresh UUID string, as the library's).
 */
public class c_2 extends BottomSheetDialogFragment {
    public Dialog w0;
    public View V;
    public final String u = UUID.randomUUID().toString();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        w0 = getDialog();
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        w0 = getDialog();
        V = getView();
        C();
    }

    public void C() {
        super.onStart();
    }

    public final FragmentActivity f() {
        return getActivity();
    }

    public final LayoutInflater m() {
        return getLayoutInflater();
    }

    public void f(Bundle args) {
        setArguments(args);
    }
}
