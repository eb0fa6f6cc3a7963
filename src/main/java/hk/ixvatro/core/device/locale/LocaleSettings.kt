/*
 * The LocaleRepository that DataComponentImpl builds for DataComponent's localeSettings.
 */
package hk.ixvatro.core.device.locale

import hk.ixvatro.api.repository.LocaleRepository

class LocaleSettings : LocaleRepository
