/*
 * Declares the user type that DataComponent exposes as userManager.
 */
package hk.ixvatro.api

interface UserManager
