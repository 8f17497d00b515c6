// Stand-in for the JetpackMvvm framework: the navigation host that the app's layouts name.
package me.hgj.jetpackmvvm.navigation

class NavHostFragment : androidx.navigation.fragment.NavHostFragment()
