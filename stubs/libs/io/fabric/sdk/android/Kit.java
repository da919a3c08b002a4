// Stand-in for Fabric's Kit (not served by the registry): a plain stand-in, a kit that
// Fabric.with keeps. Nothing runs.
package io.fabric.sdk.android;

public abstract class Kit {
}
