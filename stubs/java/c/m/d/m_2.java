package c.m.d;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stands in for androidx.fragment.app.Fragment, with the members the app's subclass uses under
 * their obfuscated names: a(LayoutInflater, ViewGroup, Bundle) = onCreateView, a(Bundle) = onCreate,
 * B() = onResume, D() = onPause, field T = mCalled (the subclass sets it where the library's
 * onResume/onPause would; only then is the real one called), f() = getActivity() (the host, a
 * c.m.d.p), a(int) = getString, a(Intent) = startActivity, m() = getLayoutInflater().
 */
public class m_2 extends Fragment {
    public boolean T;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        T = false;
        B();
        if (T) {
            super.onResume();
        }
    }

    public void B() {
        T = true;
    }

    @Override
    public void onPause() {
        T = false;
        D();
        if (T) {
            super.onPause();
        }
    }

    public void D() {
        T = true;
    }

    public final p f() {
        return (p) getActivity();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public final LayoutInflater m() {
        return getLayoutInflater();
    }
}
