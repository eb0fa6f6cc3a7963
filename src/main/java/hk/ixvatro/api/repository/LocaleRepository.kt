/*
 * Declares the locale type that LocaleSettings implements for DataComponent.
 */
package hk.ixvatro.api.repository

interface LocaleRepository
