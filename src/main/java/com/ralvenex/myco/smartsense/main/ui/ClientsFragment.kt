/*
 * Shows the nurse's assigned clients in a list and keeps it current by polling. The first
 * clientsList() response builds the adapter, and later responses swap its data and reapply the
 * current filter. Each Success or Failure restarts a 5-second timer, and when it finishes the list
 * is requested again, so refreshes come 5 seconds after each response. Pausing cancels the timer
 * and resuming restarts it. Search text from the shared view model filters the adapter, and
 * tapping a client opens its details.
 */
package com.ralvenex.myco.smartsense.main.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.clientdetails.BaseHiltFragment
import logging.Logger
import app.ui.binding.FragmentClientsBinding
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.main.ClientViewModel
import api.ApiResult
import com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse
import com.ralvenex.myco.smartsense.networking.model.ClientsOverview
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import com.ralvenex.myco.smartsense.util.UiUtils

class ClientsFragment : BaseHiltFragment(), ClientListAdapter.OnClientClickListener {
    private lateinit var binding: FragmentClientsBinding
    private val viewModel: ClientViewModel by activityViewModels()

    /**
     * The interval equals the duration, so the ticks do nothing; only onFinish matters, and it
     * starts one more list request.
     */
    private val statusTimer: CountDownTimer = object : CountDownTimer(5000L, 5000L) {
        override fun onTick(millisUntilFinished: Long) { }

        override fun onFinish() {
            Logger.forTag("ClientsFragment").debug("TimerUpdateClientStatus finished, restart now")
            // viewLifecycleOwner throws when the fragment has no view, so a timer that finishes
            // after the view is gone must skip the request.
            if (view != null) {
                viewModel.repository.clientsList().observe(viewLifecycleOwner, clientsObserver)
            }
        }
    }

    private val clientsObserver = Observer<ApiResult<ClientsOverview>> { result ->
        when (result) {
            is ApiResult.Success -> {
                // A null adapter means this is the first response. Later responses reuse the
                // adapter so the filter text it already holds can be reapplied to the new data.
                val current = binding.recyclerView.adapter
                if (current == null) {
                    binding.recyclerView.adapter = ClientListAdapter(result.data?.assignedClientsForNurse!!, this)
                } else {
                    val adapter = current as ClientListAdapter
                    adapter.allClients = result.data?.assignedClientsForNurse!!
                    adapter.filter(null, adapter.filterText)
                    adapter.notifyDataSetChanged()
                }

                if (result.data!!.assignedClientsForNurse.isEmpty()) {
                    UiUtils.showToast(requireContext(), getString(R.string.no_residents))
                }
            }
            is ApiResult.Failure -> {
                UiUtils.showToast(requireContext(), "API-Call = clients-overview/overview\nError = ${result.error}")
                Logger.forTag("ClientsFragment").error("Could not get clients-statuses to update status-icons!")
                Logger.forTag("ClientsFragment").warn("Status-filtering does NOT work, since no clients-status updates received!")
            }
            else -> return@Observer
        }
        // Only Success and Failure reach here. Any other result returns early, which leaves the
        // spinner showing and does not restart the timer, so polling continues only after a
        // request has answered.
        setProgressVisible((activity as MainActivity).binding.clientsProgress.progressBar, false, false)
        // Cancel before start so the countdown starts again from 5 seconds and no earlier pending
        // finish is left behind.
        statusTimer.cancel()
        statusTimer.start()  // restarts the periodic clients-status refresh
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clients, container, false)

        binding.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(activity)
        }

        val ussVersion = SmartSensePreferences.sharedPreferences.getString("ussVersion", "")!!
        // Compared by number: "2.2", "2.10" and "3.0" pass and "2.1" does not.
        if (!UiUtils.isVersionBelow(ussVersion, 2, 2)) {
            // The result is only logged; nothing here changes the UI.
            viewModel.repository.isNursePresenceEnabled().observe(viewLifecycleOwner) {
                when (it) {
                    is ApiResult.Success -> Logger.forTag("ClientsFragment").debug("Nurse presence feature enabled: ${it.data}")
                    else -> Logger.forTag("ClientsFragment").debug("Nurse presence feature disabled because of server error: ${it.error}")
                }
            }
        }

        viewModel.repository.clientsList().observe(viewLifecycleOwner, clientsObserver)

        // The spinner stays visible until the first Success or Failure hides it in
        // clientsObserver.
        setProgressVisible((activity as MainActivity).binding.clientsProgress.progressBar, true, false)
        // Clearing the search restarts the countdown, so a full refresh follows 5 seconds later.
        // Non-empty text filters without touching the timer. Text that arrives before the first
        // response has no adapter to filter yet.
        viewModel.filterApplied.observe(viewLifecycleOwner) { text ->
            if (text.isEmpty()) {
                statusTimer.cancel()
                statusTimer.start()
            }
            if (binding.recyclerView.adapter != null) (binding.recyclerView.adapter as ClientListAdapter).filter(requireContext(), text)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the fragment is not in the foreground.
        statusTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { UiUtils.applyStatusBarColor(it, 1) }
        (activity as MainActivity).binding.title.text = getString(R.string.app_name)
        viewModel.loading.set(true)
        statusTimer.cancel()
        // Restarting here resumes polling after the user returns to this screen; the first refresh
        // comes 5 seconds later.
        statusTimer.start()
    }

    override fun onClientClick(client: AssignedClientForNurse) {
        // The selected client goes in the bundle under "client"; the other three arguments are
        // fixed values for a plain list tap.
        findNavController().navigate(R.id.action_clientsFragment_to_clientDetailsFragment, bundleOf("client" to client, "deepLinkMode" to "none", "nismId" to -1, "locationId" to -1))

        viewModel.loading.set(false)
        (activity as MainActivity).binding.searchView.apply {
            // Clears the query without submitting it, then collapses the search view.
            setQuery("", false)
            isIconified = true
        }
    }
}
