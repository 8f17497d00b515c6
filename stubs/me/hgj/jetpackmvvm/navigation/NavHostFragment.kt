// Stand-in for the JetpackMvvm framework: the navigation host that the app's layouts name. Its
// navigator hides the current fragment and adds the next one instead of replacing it, so a screen
// that is navigated back to keeps its view and state.
package me.hgj.jetpackmvvm.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import java.util.ArrayDeque

class NavHostFragment : androidx.navigation.fragment.NavHostFragment() {

    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> =
        HideShowFragmentNavigator(requireContext(), childFragmentManager, id)
}

@Navigator.Name("fragment")
class HideShowFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    /** FragmentNavigator's own back stack of destination ids, which its popBackStack reads. */
    @Suppress("UNCHECKED_CAST")
    private val backStack = FragmentNavigator::class.java.getDeclaredField("mBackStack")
        .apply { isAccessible = true }.get(this) as ArrayDeque<Int>

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        if (manager.isStateSaved) return null
        val className = destination.className.let { if (it.startsWith(".")) context.packageName + it else it }
        val fragment = instantiateFragment(context, manager, className, args).apply { arguments = args }
        val transaction = manager.beginTransaction()
        if (backStack.isEmpty()) {
            transaction.replace(containerId, fragment)
        } else {
            manager.primaryNavigationFragment?.let { transaction.hide(it) }
            transaction.add(containerId, fragment)
            // The name FragmentNavigator.popBackStack pops by.
            transaction.addToBackStack("${backStack.size + 1}-${destination.id}")
        }
        transaction.setPrimaryNavigationFragment(fragment).setReorderingAllowed(true).commit()
        backStack.add(destination.id)
        return destination
    }
}
