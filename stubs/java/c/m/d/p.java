package c.m.d;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stands in for androidx.fragment.app.FragmentActivity, the type the app's Fragment.getActivity()
 * (c.m.d.m_2.f()) hands back. It extends AppCompatActivity (a FragmentActivity), so an AppCompat
 * host activity is one by extending it.
 */
public class p extends AppCompatActivity {
}
