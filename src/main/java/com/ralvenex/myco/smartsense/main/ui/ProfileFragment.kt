/*
 * Shows the signed-in user's profile using values read from SmartSensePreferences. onCreateView
 * hides MainActivity's progress bar, sets its toolbar title and fills the data-bound name,
 * username, role and department views. Each of the role and department rows gets its own label,
 * value and divider ids, and the department row is anchored to the role row's divider. onResume
 * sets the title again, since MainActivity.onResume writes the app name into the same title view.
 */
package com.ralvenex.myco.smartsense.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import databinding.ProfileBinding
import app.menu.MenuBaseFragment

import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.util.SmartSensePreferences

class ProfileFragment : MenuBaseFragment() {

    private lateinit var binding: ProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The progress bar and title both come from MainActivity, so the cast requires that
        // activity as host.
        setProgressVisible((activity as MainActivity).binding.clientsProgress.progressBar, false, false)

        (activity as MainActivity).binding.title.text = getString(R.string.my_profile)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)

        val sp = SmartSensePreferences.sharedPreferences
        val login = sp.getString("username", "")

        binding.fullName.text = sp.getString("full_name", "")
        // A missing username shows just "@"; a username of user1 shows "@user1".
        binding.username.text = String.format("@%s", login)

        binding.role.setLabelId(R.id.roleLabel)
        binding.role.setValueId(R.id.roleValue)
        binding.role.setDividerId(R.id.roleDivider)
        binding.role.setValue(sp.getString("role", ""))

        // The anchor is roleDivider, the id the role row registered as its divider just above.
        binding.department.setAnchorId(R.id.roleDivider)
        binding.department.setLabelId(R.id.departmentLabel)
        binding.department.setValueId(R.id.departmentValue)
        binding.department.setDividerId(R.id.departmentDivider)
        binding.department.setValue(sp.getString("department", ""))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.title.text =
            getString(R.string.my_profile)
    }
}
