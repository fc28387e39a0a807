package app.permission

/** The same helper under the onboarding package's name. */
typealias PermissionHelper = permission.PermissionHelper
