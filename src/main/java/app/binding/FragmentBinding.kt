package app.binding

/** The screens' name for a view binding of any layout. */
typealias FragmentBinding = androidx.viewbinding.ViewBinding
