package base;

/** The fragment base under the name ClientsFragment's Hilt base gives it. */
public abstract class BaseFragment extends app.base.BaseFragment {
}
