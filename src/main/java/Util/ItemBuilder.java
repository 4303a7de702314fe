package Util;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds one ItemStack step by step; every setter returns the builder so calls can be chained.
 */
public class ItemBuilder {

    private ItemStack stack;

    public ItemBuilder(Material material){
        this(material, 0);
    }

    /**
     * The sub id is the item's data value, e.g. 8 for the grey glass pane.
     */
    public ItemBuilder(Material material, int subId){
        this.stack = new ItemStack(material, 1, (short) subId);
    }

    public ItemBuilder setDisplayname(String name){
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(name);
        stack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setLore(List<String> lore){
        ItemMeta meta = stack.getItemMeta();
        meta.setLore(lore);
        stack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setAmount(int amount){
        stack.setAmount(amount);
        return this;
    }

    public ItemBuilder addUnsafeEnchantment(Enchantment enchantment, int level){
        stack.addUnsafeEnchantment(enchantment, level);
        return this;
    }

    /**
     * Hides the enchantment lines, so the item only shows the glint.
     */
    public ItemBuilder hideEnchantment(){
        ItemMeta meta = stack.getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        stack.setItemMeta(meta);
        return this;
    }

    public ItemStack getStack(){
        return stack;
    }
}
