// Stand-in for the privacy-sandbox measurement (AdServices) SDK that app/measurement and app/alarm use:
// the platform's measurement manager class, which no device here provides.
package app.platform

class PlatformServiceManager
