// Stand-in of the Paper API, not the real one.
package org.bukkit;

public enum StructureType { VILLAGE }
