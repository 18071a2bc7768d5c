const test = require('node:test');
const assert = require('node:assert');
const fs = require('node:fs');
const vm = require('node:vm');

test('the keys compute × ÷ before + −, C clears, a bad expression shows 错误', () => {
  const html = fs.readFileSync(__dirname + '/../../main/assets/json/jisuanqi/simulator.html', 'utf8');
  const keys = {}, element = { textContent: '', appendChild: button => { keys[button.textContent] = button; } };
  const document = { getElementById: () => element, createElement: () => ({}) };
  vm.runInNewContext(html.match(/<script>([\s\S]*)<\/script>/)[1], { document });
  const type = sequence => { for (const key of sequence) keys[key].onclick(); return element.textContent; };
  assert.strictEqual(type('2+3×4−6÷2='), '11');
  assert.strictEqual(type('+C'), '');
  assert.strictEqual(type('8÷0='), '错误');
  assert.strictEqual(type('5−='), '错误');
});
