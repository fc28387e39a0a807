// Stand-in for Play In-App Review's ReviewManager under its second name: the same type as w4.ReviewManager.
package reviewflow

typealias ReviewManager = w4.ReviewManager
