package fragments;

/** The fragment base under the name LoginFragment's Hilt base gives it. */
public abstract class BaseFragment extends app.base.BaseFragment {
}
