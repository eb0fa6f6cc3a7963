/*
 * Declares the settings type DataComponent exposes as remoteSettingsRepository.
 */
package hk.ixvatro.api.repository

interface RemoteSettingsRepository
